/*
 * Pairs a result string with a LoginBean status, through public fields or accessors. toString
 * quotes result and prints status with its own toString.
 */
package cn.com.brivara.farmlands.bean;

import com.brivara.common.bean.LoginBean;

public class ContentBean {

    public String result;
    public LoginBean.StatusDTO status;

    public ContentBean() {
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public LoginBean.StatusDTO getStatus() {
        return status;
    }

    public void setStatus(LoginBean.StatusDTO status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "ContentBean{" +
                "result='" + result + '\'' +
                ", status=" + status +
                '}';
    }
}
