/*
 * Base Retrofit callback that turns each reply into exactly one call, either onSuccess or onError.
 * Retrofit invokes onResponse or onFailure, and this class sorts those outcomes. With
 * RetrofitClient's callback executor, both subclass methods run on the main thread.
 */
package com.valrira.psmt.callback;

import com.valrira.psmt.baseclass.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Success only when HTTP succeeded and, for a BaseResponse, its code is 0; everything else goes to onError.
 */
public abstract class HttpCallback<T> implements Callback<T> {

    public abstract void onSuccess(Call<T> call, T response);

    public abstract void onError(int code, String message);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        T body = response.body();
        if (!response.isSuccessful() || body == null) {
            onError(response.code(), response.message());
        } else if (body instanceof BaseResponse && ((BaseResponse) body).getCode() != 0) {
            onError(((BaseResponse) body).getCode(), ((BaseResponse) body).getMsg());
        } else {
            onSuccess(call, body);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // Transport failures, including a body the converter cannot parse, report code -1 with a
        // fixed message asking the user to check the network. The Throwable itself is dropped.
        onError(-1, "网络连接失败，请检查网络");
    }
}
