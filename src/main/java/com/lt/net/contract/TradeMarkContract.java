package com.lt.net.contract;

/**
 * TradeMark 的 view 与 presenter 接口。
 */
public interface TradeMarkContract {
    interface ITradeMarkView<T> {
        void onRequestFails(T data);

        void tradeMarkListSuccess(T data);
    }

    interface ITradeMarkPresenter<T> {
        void requestTradeMarkList(T data);
    }
}
