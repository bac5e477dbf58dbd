/*
 * Plain data holder for a push: two string identifiers, an int pushType, a forceToShow flag and a
 * nested RewardBean holding three int reward values. It implements no interface, so it cannot
 * travel through a Parcel the way the Parcelable beans in this package do.
 */
package com.beldevex.driver.bean;

public class PushGoodsBean {

    private String pushId;
    /**
     * Null until setReward is called; getReward returns the field as is, so callers must handle
     * null.
     */
    private RewardBean reward;
    private int pushType;
    private boolean forceToShow;
    private String id;

    public String getPushId() {
        return pushId;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setReward(RewardBean reward) {
        this.reward = reward;
    }

    public void setPushType(int pushType) {
        this.pushType = pushType;
    }

    public void setForceToShow(boolean forceToShow) {
        this.forceToShow = forceToShow;
    }

    public String getId() {
        return id;
    }

    public RewardBean getReward() {
        return reward;
    }

    public int getPushType() {
        return pushType;
    }

    /**
     * Returns false unless setForceToShow(true) was called.
     */
    public boolean getForceToShow() {
        return forceToShow;
    }

    /**
     * Static nested, so it can be created without an enclosing PushGoodsBean. Each reward value
     * starts at 0 and stays 0 unless its setter runs.
     */
    public static class RewardBean {

        private int orderReward = 0;
        private int rateReward = 0;
        private int levelReward = 0;

        public void setOrderReward(int orderReward) {
            this.orderReward = orderReward;
        }

        public void setRateReward(int rateReward) {
            this.rateReward = rateReward;
        }

        public void setLevelReward(int levelReward) {
            this.levelReward = levelReward;
        }

        public int getOrderReward() {
            return orderReward;
        }

        public int getRateReward() {
            return rateReward;
        }

        public int getLevelReward() {
            return levelReward;
        }
    }
}
