package com.valrira.psmt.bean;

import ct.c_2;

public class HostPackageDetailBean {
    /**
     * The field is named packageX because package is a reserved word in Java.
     */
    @c_2(a = "package")
    private PackageDetailBean packageX;

    public PackageDetailBean getPackageX() {
        return packageX;
    }

    public void setPackageX(PackageDetailBean packageX) {
        this.packageX = packageX;
    }
}
