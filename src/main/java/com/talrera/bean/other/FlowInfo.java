/*
 * Serializable holder of the flow, amount and appealedFlow strings, each starting as an empty
 * string rather than null.
 */
package com.talrera.bean.other;

import java.io.Serializable;

public class FlowInfo implements Serializable {

    private static final long serialVersionUID = -8282576359847471538L;
    private String flow = "";
    private String amount = "";
    /**
     * appealedFlow is public with no accessors, unlike flow and amount, but it is still
     * serialized.
     */
    public String appealedFlow ="";

    public String getAmount() {
        return amount;
    }

    public String getFlow() {
        return flow;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setFlow(String flow) {
        this.flow = flow;
    }
}
