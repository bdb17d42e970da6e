/*
 * Carries the detail of one verification task: crop and plot data, problem tracking, verification
 * results, and the pictures under file as UpPicBean items. Every field is public and starts null.
 * The no-arg constructor makes an empty instance that is filled field by field. toString lists the
 * fields as name=value pairs, mainly for logging.
 */
package cn.com.brivara.farmlands.bean;

import java.util.List;

public class TaskDetailBean {

    /**
     * This id is separate from taskVerifyId below, which refers to the record being verified.
     */
    public String taskVerifyInfoId;

    public String birthPeriodName;//生育期
    public String cropId;
    public String cropName;//种植作物
    public String cropSystem;//种植制度
    public String currentLocation;//齐总进度信息
    public String declareDate;//申报日期
    public String declareRecordId;//申报记录ID
    public String executor;//待核实责任人-执行人名称
    public String executorId;
    public String formData;
    public String landResourceId;
    public String locationSet;//核实地块坐标
    public String locationType;
    public String lonLat;
    public String plantResult;//种植情况
    public String plotArea;//地块面积
    public String plotsNum;//申报地块编号
    public String problem;//问题
    public String problemLimitDate;//限期整改截至日期
    public String problemStatus;//问题处理情况
    public String problemType;//问题类型（多选）
    public String receiveState;//待办理状态
    public String remarks;//核实情况
    public String taskVerifyId;//地块审核ID（待核实地块表ID）
    public String verifiedDate;//核实时间
    public String verifyState;//核实状态
    public String verifySuggestion;//核实意见 （1-一致，2-有问题）
    public String verifyType;//核实类别
    public String verifyTypeName;//待核实荒地名称
    public String wastelandId;//荒地ID，需要通过这个id获取详情
    public String wastelandName;//荒地名称
    public String weatherTemperature;//气象温度

    /**
     * This is a single String, not a collection; the pictures live in file.
     */
    public String list;

    public String time;

    public String taskType;

    /**
     * toString prints this through List.toString. UpPicBean has no toString of its own, so each
     * item shows as its class name and hash.
     */
    public List<UpPicBean> file;

    public TaskDetailBean() {
    }

    @Override
    public String toString() {
        // String values are wrapped in single quotes, so a null field prints as 'null', the same
        // as the text "null". file is printed without quotes.
        return "TaskDetailBean{" +
                "taskVerifyInfoId='" + taskVerifyInfoId + '\'' +
                ", birthPeriodName='" + birthPeriodName + '\'' +
                ", cropId='" + cropId + '\'' +
                ", cropName='" + cropName + '\'' +
                ", cropSystem='" + cropSystem + '\'' +
                ", currentLocation='" + currentLocation + '\'' +
                ", declareDate='" + declareDate + '\'' +
                ", declareRecordId='" + declareRecordId + '\'' +
                ", executor='" + executor + '\'' +
                ", executorId='" + executorId + '\'' +
                ", formData='" + formData + '\'' +
                ", landResourceId='" + landResourceId + '\'' +
                ", locationSet='" + locationSet + '\'' +
                ", locationType='" + locationType + '\'' +
                ", lonLat='" + lonLat + '\'' +
                ", plantResult='" + plantResult + '\'' +
                ", plotArea='" + plotArea + '\'' +
                ", plotsNum='" + plotsNum + '\'' +
                ", problem='" + problem + '\'' +
                ", problemLimitDate='" + problemLimitDate + '\'' +
                ", problemStatus='" + problemStatus + '\'' +
                ", problemType='" + problemType + '\'' +
                ", receiveState='" + receiveState + '\'' +
                ", remarks='" + remarks + '\'' +
                ", taskVerifyId='" + taskVerifyId + '\'' +
                ", verifiedDate='" + verifiedDate + '\'' +
                ", verifyState='" + verifyState + '\'' +
                ", verifySuggestion='" + verifySuggestion + '\'' +
                ", verifyType='" + verifyType + '\'' +
                ", verifyTypeName='" + verifyTypeName + '\'' +
                ", wastelandId='" + wastelandId + '\'' +
                ", wastelandName='" + wastelandName + '\'' +
                ", weatherTemperature='" + weatherTemperature + '\'' +
                ", list='" + list + '\'' +
                ", time='" + time + '\'' +
                ", file=" + file +
                '}';
    }
}
