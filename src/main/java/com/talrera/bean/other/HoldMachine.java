package com.talrera.bean.other;

import java.io.Serializable;
import java.util.List;

public class HoldMachine implements Serializable {

    /**
     * PurchaseEntity resolves to this package's class, not com.talrera.bean.PurchaseEntity.
     */
    public List<PurchaseEntity> list;
}
