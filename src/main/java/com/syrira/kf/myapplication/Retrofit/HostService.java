package com.syrira.kf.myapplication.Retrofit;

import com.syrira.kf.myapplication.mybean.TradeBean;

import io.reactivex.Observable;
import retrofit2.http.GET;

/**
 * Function：H5服务（baseUrl为Http.H5_BASE_URL）
 */
public interface HostService {

    /**
     * 交易页状态："1" 跳转积分商城，"2" 显示交易页面
     */
    @GET("trade/status")
    Observable<TradeBean> getTrade();
}
