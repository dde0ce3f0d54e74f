// Stand-in for GGSdk's ad report: a show or a click of one union's slot.
package com.gamemeng.vo;

public class Report {

    private String unionName, unionPosId;
    private boolean show, click;

    public void setUnionName(String unionName) {
        this.unionName = unionName;
    }

    public void setUnionPosId(String unionPosId) {
        this.unionPosId = unionPosId;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public void setClick(boolean click) {
        this.click = click;
    }

    @Override
    public String toString() {
        return unionName + ":" + unionPosId + " show=" + show + " click=" + click;
    }
}
