/*
 * Holds one task as flat public fields, almost all strings, including plot geometry, crop, problem
 * tracking and verification state. A single constructor fills every field at once, and there is no
 * no-arg constructor. Coded values such as problemStatus and verifyType stay raw strings, so
 * callers compare text and not numbers.
 */
package cn.com.brivara.farmlands.bean;

public class TaskBean {

    public String executorId;//执行人ID
    public String id;
    public String locationSet;//地块坐标信息（多边形JSON）
    public String createdTime;
    public String cropName;//种植作物，可以多种
    public String currentLocation;//当前齐总进度信息
    public String executor;
    public String locationType;//目标坐标系
    public String mechanismsId;//机构ID：0-全部，若查询某机构下所有人员，则此值设为机构ID
    public String mechanismsName;
    public String plotArea;//地块面积
    public String plotsNum;//待核实地块编号
    public String problem;//问题
    public String problemLimitDate;//限期整改截至日期
    public String problemStatus;//问题处理情况：1-未完成 2-正在完成 3-已完成
    public String problemType;//问题类型
    /**
     * This is the only primitive field, and the constructor sets it directly.
     */
    public boolean readonly;//只读（不能修改）
    public String resultImg;//执行结果
    public String verifyImg;//待核实地块图片
    public String verifyState;//核实状态
    public String verifyType;//ztt_land_verify表的核实类别   plot：地块，land：荒地
    public String verifyTypeName;//待核实荒地名称
    public String wastelandId;//荒地ID，任务ID（任务办理功能入参用此参数）
    public String wastelandName;//荒地名称
    /**
     * Holds text rather than a boolean, so any test must compare string values.
     */
    public String isSafe;//是否安全生产问题

    /**
     * The arguments match the fields one to one, in declaration order. Every argument except
     * readonly is a String, so swapping two neighbouring ones still compiles and quietly puts data
     * in the wrong field. Keep call sites in exactly this order.
     */
    public TaskBean(String executorId, String id, String locationSet, String createdTime, String cropName, String currentLocation, String executor, String locationType, String mechanismsId, String mechanismsName, String plotArea, String plotsNum, String problem, String problemLimitDate, String problemStatus, String problemType, boolean readonly, String resultImg, String verifyImg, String verifyState, String verifyType, String verifyTypeName, String wastelandId, String wastelandName, String isSafe) {
        this.executorId = executorId;
        this.id = id;
        this.locationSet = locationSet;
        this.createdTime = createdTime;
        this.cropName = cropName;
        this.currentLocation = currentLocation;
        this.executor = executor;
        this.locationType = locationType;
        this.mechanismsId = mechanismsId;
        this.mechanismsName = mechanismsName;
        this.plotArea = plotArea;
        this.plotsNum = plotsNum;
        this.problem = problem;
        this.problemLimitDate = problemLimitDate;
        this.problemStatus = problemStatus;
        this.problemType = problemType;
        this.readonly = readonly;
        this.resultImg = resultImg;
        this.verifyImg = verifyImg;
        this.verifyState = verifyState;
        this.verifyType = verifyType;
        this.verifyTypeName = verifyTypeName;
        this.wastelandId = wastelandId;
        this.wastelandName = wastelandName;
        this.isSafe = isSafe;
    }
}
