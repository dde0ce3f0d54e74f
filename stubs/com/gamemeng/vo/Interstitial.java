// Stand-in for GGSdk's interstitial request: the ad union asked about.
package com.gamemeng.vo;

public class Interstitial {

    private String unionName;

    public String getUnionName() {
        return unionName;
    }

    public void setUnionName(String unionName) {
        this.unionName = unionName;
    }
}
