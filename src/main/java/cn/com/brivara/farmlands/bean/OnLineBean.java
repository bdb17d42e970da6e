package cn.com.brivara.farmlands.bean;

/**
 * One online-state record kept in the ON_LINE_DATA list: card number, the time of the event, the
 * time it was recorded (both yyyy-MM-dd HH:mm:ss) and the state.
 */
public class OnLineBean {

    public String cardNo;
    public String onLineTime;
    public String curTime;
    public String state;

    public OnLineBean() {
    }

    public OnLineBean(String cardNo, String onLineTime, String curTime, String state) {
        this.cardNo = cardNo;
        this.onLineTime = onLineTime;
        this.curTime = curTime;
        this.state = state;
    }
}
