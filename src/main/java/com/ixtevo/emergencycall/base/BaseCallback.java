package com.ixtevo.emergencycall.base;

import com.ixtevo.emergencycall.bean.BaseJson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands a reply with code 0 or 201 to responseSuccess; any other code, or no body, goes to the
 * view's responseError, and a failed request to its requestFailure.
 */
public abstract class BaseCallback implements Callback<BaseJson> {

    private final BaseView mView;

    public BaseCallback(BaseView view) {
        mView = view;
    }

    public abstract void responseSuccess(BaseJson baseJson);

    @Override
    public void onResponse(Call<BaseJson> call, Response<BaseJson> response) {
        BaseJson baseJson = response.body();
        if (baseJson == null) {
            mView.responseError(response.code(), response.message());
        } else if (baseJson.getCode() == 0 || baseJson.getCode() == 201) {
            responseSuccess(baseJson);
        } else {
            mView.responseError(baseJson.getCode(), baseJson.getError());
        }
    }

    @Override
    public void onFailure(Call<BaseJson> call, Throwable t) {
        mView.requestFailure(t);
    }
}
