// Stand-in for the WeChat SDK: base of the requests sent to the WeChat app.
package com.tencent.mm.sdk.modelbase;

public class BaseReq {
    public String transaction;
}
