/*
 * Holds one serializable home module: an int id, a type string, a string flag for whether more
 * exists, and the MainDolls items shown in it, all read and written through plain accessors.
 */
package com.talrera.bean;

import java.io.Serializable;
import java.util.List;

public class MainBaseDolls implements Serializable {
    /**
     * Fixed serialization id; changing it breaks reading instances serialized earlier.
     */
    private static final long serialVersionUID = 3328246764726844341L;

    private int modelId;
    private String more;       // 是否有更多
    private String modelType;  // 模块类型
    private List<MainDolls> dolls;      // 模块数据(商品)

    public List<MainDolls> getDolls() {
        return dolls;
    }
    public int getModelId() {
        return modelId;
    }
    public String getModelType() {
        return modelType;
    }
    public String getMore() {
        return more;
    }
    public void setDolls(List<MainDolls> dolls) {
        this.dolls = dolls;
    }
    public void setModelId(int modelId) {
        this.modelId = modelId;
    }
    public void setModelType(String modelType) {
        this.modelType = modelType;
    }
    public void setMore(String more) {
        this.more = more;
    }
}
