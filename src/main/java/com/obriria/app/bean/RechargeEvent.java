package com.obriria.app.bean;

/**
 * Posted on the EventBus when a recharge succeeded, so the account tab reloads the member.
 */
public class RechargeEvent {
    public String message;

    public RechargeEvent(String message) {
        this.message = message;
    }
}
