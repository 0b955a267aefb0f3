/*
 * Holds an id, a parent id and a label, each marked by its own annotation, plus an unmarked type
 * field that has the class's only accessors.
 */
package com.syrira.kf.myapplication.bean;

import com.syrira.kf.myapplication.interpretation.TreeNodeId;
import com.syrira.kf.myapplication.interpretation.TreeNodeLabel;
import com.syrira.kf.myapplication.interpretation.TreeNodePid;

/** Source row of TreeListViewAdapter; type 0 = parent row, 1 = child row. */
public class TreeBean {
    /**
     * id, pId and label are private and have no getters, so code outside this class can read them
     * only through reflection.
     */
    @TreeNodeId
    private int id;
    @TreeNodePid
    private int pId;
    @TreeNodeLabel
    private String label;
    private int type = 1;

    public TreeBean(int id, int pId, String label) {
        this.id = id;
        this.pId = pId;
        this.label = label;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
