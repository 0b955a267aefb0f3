package com.syrira.kf.myapplication.bean;

import java.util.ArrayList;
import java.util.List;

/** A knowledge-map tree node; icon is a drawable id or -1 for none. */
public class Node {
    private int id;
    private int pId;
    private String name;
    private int type;
    private int icon = -1;
    private boolean expand;
    private Node parent;
    private List<Node> children = new ArrayList<>();

    public Node(int id, int pId, String name) {
        this.id = id;
        this.pId = pId;
        this.name = name;
    }

    public int getId() { return id; }
    public int getpId() { return pId; }
    public String getName() { return name; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public int getIcon() { return icon; }
    public void setIcon(int icon) { this.icon = icon; }
    public Node getParent() { return parent; }
    public void setParent(Node parent) { this.parent = parent; }
    public List<Node> getChildren() { return children; }
    public boolean isRoot() { return parent == null; }
    public boolean isLeaf() { return children.isEmpty(); }
    public int getLevel() { return parent == null ? 0 : parent.getLevel() + 1; }
    public boolean isExpand() { return expand; }
    public boolean isParentExpand() { return parent != null && parent.isExpand(); }

    public void setExpand(boolean expand) {
        this.expand = expand;
        if (!expand) {
            for (Node child : children) {
                child.setExpand(false);
            }
        }
    }
}
