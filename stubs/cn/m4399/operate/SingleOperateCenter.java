// Stand-in for the 4399 billing SDK: no payment can be made here, so every order ends unpaid,
// unless a test's own call to payNext says the next one is paid.
package cn.m4399.operate;

import android.app.Activity;

import cn.m4399.recharge.RechargeOrder;

public class SingleOperateCenter {

    public interface SingleRechargeListener {
        void onRechargeFinished(boolean success, String msg);

        boolean notifyDeliverGoods(boolean isQueryOrder, RechargeOrder order);
    }

    private static final SingleOperateCenter instance = new SingleOperateCenter();

    private OperateCenterConfig config;
    private SingleRechargeListener listener;
    private Boolean nextPaidQueryNormal;
    // The last order and what the game answered to its delivery (null: nothing delivered).
    public RechargeOrder lastOrder;
    public Boolean lastDelivered;

    public static SingleOperateCenter getInstance() {
        return instance;
    }

    public void setConfig(OperateCenterConfig config) {
        this.config = config;
    }

    public void init(Activity activity, SingleRechargeListener listener) {
        if (config == null || config.gameKey == null) {
            throw new IllegalStateException("init before setConfig: no game key");
        }
        this.listener = listener;
    }

    // For tests: the next order is paid, its order query normal or not.
    public void payNext(boolean queryNormal) {
        nextPaidQueryNormal = queryNormal;
    }

    public void recharge(Activity activity, String money, String subject) {
        lastOrder = new RechargeOrder(money, subject);
        lastDelivered = null;
        Boolean queryNormal = nextPaidQueryNormal;
        nextPaidQueryNormal = null;
        if (queryNormal == null) {
            listener.onRechargeFinished(false, "unpaid: " + lastOrder);
            return;
        }
        lastDelivered = listener.notifyDeliverGoods(queryNormal, lastOrder);
        listener.onRechargeFinished(true, "paid: " + lastOrder);
    }
}
