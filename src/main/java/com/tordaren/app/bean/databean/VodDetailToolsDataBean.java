package com.tordaren.app.bean.databean;

public class VodDetailToolsDataBean {
    public int tools_img;
    private boolean isSelected; // 工具是否被选中
    private int toolsImg; // 工具图标
    private String toolsLabel; // 工具标签

    /**
     * 构造函数
     *
     * @param toolsImg   工具图标
     * @param toolsLabel 工具标签
     */
    public VodDetailToolsDataBean(int toolsImg, String toolsLabel) {
        this.toolsImg = toolsImg;
        this.toolsLabel = toolsLabel;
        this.isSelected = false;
    }

    /**
     * 获取工具是否被选中
     *
     * @return 工具是否被选中
     */
    public boolean isSelected() {
        return isSelected;
    }

    /**
     * 设置工具是否被选中
     *
     * @param selected 工具是否被选中
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * 获取工具图标
     *
     * @return 工具图标
     */
    public int getToolsImg() {
        return toolsImg;
    }

    /**
     * 设置工具图标
     *
     * @param toolsImg 工具图标
     */
    public void setToolsImg(int toolsImg) {
        this.toolsImg = toolsImg;
    }

    /**
     * 获取工具标签
     *
     * @return 工具标签
     */
    public String getToolsLabel() {
        return toolsLabel;
    }

    /**
     * 设置工具标签
     *
     * @param toolsLabel 工具标签
     */
    public void setToolsLabel(String toolsLabel) {
        this.toolsLabel = toolsLabel;
    }

    /**
     * 切换工具是否被选中
     */
    public void toggleSelected() {
        isSelected = !isSelected;
    }
}
