/*
 * A serializable holder for the doll list used in restock orders.
 */
package com.talrera.bean;

import java.io.Serializable;
import java.util.List;

public class DollOrderInfoEntity implements Serializable {

    private static final long serialVersionUID = -669954676786781077L;

    //补货订单使用
    public List<UserDollsEntity.Dolls> dollList;
}
