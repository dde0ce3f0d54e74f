// Stand-in for the 4399 SDK's order: a money amount and a subject.
package cn.m4399.recharge;

public class RechargeOrder {

    private final String money;
    private final String subject;

    public RechargeOrder(String money, String subject) {
        this.money = money;
        this.subject = subject;
    }

    @Override
    public String toString() {
        return "RechargeOrder{money=" + money + ", subject=" + subject + "}";
    }
}
