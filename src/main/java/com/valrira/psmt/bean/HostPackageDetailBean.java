/*
 * Wraps one PackageDetailBean stored under the JSON key "package".
 */
package com.valrira.psmt.bean;

import com.google.gson.annotations.SerializedName;

public class HostPackageDetailBean {
    @SerializedName("package")
    private PackageDetailBean packageX;

    public PackageDetailBean getPackageX() {
        return packageX;
    }

    public void setPackageX(PackageDetailBean packageX) {
        this.packageX = packageX;
    }
}
