/*
 * A tree node linked both ways, upward through parent and downward through the children list;
 * level, root, leaf and icon state are all worked out from those links on each call.
 */
package com.syrira.kf.myapplication.bean;

import java.util.ArrayList;
import java.util.List;

/** A knowledge-map tree node; its icon shows whether it is open, -1 for a leaf. */
public class Node {
    private int id;
    private int pId;
    private String name;
    private int type;
    private boolean expand;
    private Node parent;
    /**
     * Starts empty, and getChildren returns this live list, so children are added through it;
     * setParent must be called separately, because neither side updates the other.
     */
    private List<Node> children = new ArrayList<>();

    public Node(int id, int pId, String name) {
        this.id = id;
        this.pId = pId;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public int getpId() {
        return pId;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIcon() {
        return isLeaf() ? -1 : expand ? android.R.drawable.arrow_up_float : android.R.drawable.arrow_down_float;
    }

    public void setParent(Node parent) {
        this.parent = parent;
    }

    public List<Node> getChildren() {
        return children;
    }

    public boolean isRoot() {
        return parent == null;
    }

    public boolean isLeaf() {
        return children.isEmpty();
    }

    /**
     * Walks up one parent per call: a root gives 0, its child 1 and a grandchild 2.
     */
    public int getLevel() {
        return parent == null ? 0 : parent.getLevel() + 1;
    }

    public boolean isExpand() {
        return expand;
    }

    public boolean isParentExpand() {
        return parent != null && parent.isExpand();
    }

    /**
     * Collapsing recurses through all descendants, but expanding changes only this node, so a
     * reopened parent shows its children closed.
     */
    public void setExpand(boolean expand) {
        this.expand = expand;
        if (!expand) {
            for (Node child : children) {
                child.setExpand(false);
            }
        }
    }
}
