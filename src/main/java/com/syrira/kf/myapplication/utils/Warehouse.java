/*
 * Process-wide holder, reached through getInstance, for a Node list and a BeanCustomNode list, so
 * that code in different places can read the same data. The setters store the caller's list as is,
 * and the getters return null until a list has been set.
 */
package com.syrira.kf.myapplication.utils;

import com.syrira.kf.myapplication.bean.BeanCustomNode;
import com.syrira.kf.myapplication.bean.Node;

import java.util.ArrayList;
import java.util.List;

/**
 * Function：
 */
public class Warehouse {
    private ArrayList<Node> totalNodes;
    private static Warehouse warehouse;
    private List<BeanCustomNode> customDatas;

    public List<BeanCustomNode> getCustomDatas() {
        return customDatas;
    }

    public void setCustomDatas(List<BeanCustomNode> customDatas) {
        this.customDatas = customDatas;
    }

    private Warehouse() {
    }

    /**
     * The lock is taken only while no instance exists, and the null test is repeated inside it so
     * that two threads cannot each create one.
     */
    public static Warehouse getInstance() {
        if (warehouse == null) {
            synchronized (Warehouse.class) {
                if (warehouse == null) {
                    warehouse = new Warehouse();
                }
            }
        }
        return warehouse;
    }

    public void setTotalNodes(ArrayList<Node> totalNodes) {
        this.totalNodes = totalNodes;
    }

    public ArrayList<Node> getTotalNodes() {
        return totalNodes;
    }
}
