/*
 * Turns a flat list of annotated objects into a tree of Node objects and shows only the visible
 * ones. The constructor reads id, parent id and label by reflection, links children to parents,
 * then walks each root depth-first into mAllNodes, expanding levels up to defaultExpandLevel. It
 * then filters the visible list. expandOrCollapse flips one node and rebuilds that list, and
 * subclasses draw each visible node in getConvertView.
 */
package com.syrira.kf.myapplication.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.syrira.kf.myapplication.bean.Node;
import com.syrira.kf.myapplication.bean.TreeBean;
import com.syrira.kf.myapplication.interpretation.TreeNodeId;
import com.syrira.kf.myapplication.interpretation.TreeNodeLabel;
import com.syrira.kf.myapplication.interpretation.TreeNodePid;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 树形列表适配器：通过注解把数据转换为 Node 树，只显示展开的节点。
 * 子类以原始类型继承，所以类本身不带泛型（否则 getmNode() 会被擦除为 List）
 */
public abstract class TreeListViewAdapter extends BaseAdapter {
    protected LayoutInflater mInflater;
    /**
     * 所有节点（按树的顺序）
     */
    private List<Node> mAllNodes = new ArrayList<>();
    /**
     * 可见的节点
     */
    private List<Node> mNodes;

    public <T> TreeListViewAdapter(Context context, List<T> datas, int defaultExpandLevel)
            throws IllegalAccessException {
        mInflater = LayoutInflater.from(context);
        // Only nodes that report isRoot start a walk; every other node is reached through its
        // parent's children, so mAllNodes lists each parent before its children.
        for (Node root : convertToNodes(datas)) {
            if (root.isRoot()) {
                addNode(root, defaultExpandLevel, 1);
            }
        }
        mNodes = filterVisibleNodes();
    }

    /**
     * 读取注解字段生成节点，并建立父子关系
     */
    private <T> List<Node> convertToNodes(List<T> datas) throws IllegalAccessException {
        List<Node> nodes = new ArrayList<>();
        for (T t : datas) {
            // A field without a matching annotation leaves id and pId at 0 and label null.
            // getDeclaredFields returns only fields declared on the object's own class, so
            // annotated fields in a superclass are not read.
            int id = 0, pId = 0;
            String label = null;
            for (Field f : t.getClass().getDeclaredFields()) {
                f.setAccessible(true);
                if (f.getAnnotation(TreeNodeId.class) != null) {
                    // Field.getInt accepts int and types that widen to int (byte, short, char); a
                    // field of another type throws IllegalArgumentException.
                    id = f.getInt(t);
                } else if (f.getAnnotation(TreeNodePid.class) != null) {
                    pId = f.getInt(t);
                } else if (f.getAnnotation(TreeNodeLabel.class) != null) {
                    label = (String) f.get(t);
                }
            }
            Node node = new Node(id, pId, label);
            if (t instanceof TreeBean) {
                node.setType(((TreeBean) t).getType());
            }
            nodes.add(node);
        }
        // Each child is attached to the first other node whose id equals its pId, so when ids
        // repeat only the first match becomes the parent. The child != parent check stops a node
        // whose pId equals its own id from becoming its own child. The pairing is quadratic in the
        // number of items.
        for (Node child : nodes) {
            for (Node parent : nodes) {
                if (child.getpId() == parent.getId() && child != parent) {
                    parent.getChildren().add(child);
                    child.setParent(parent);
                    break;
                }
            }
        }
        return nodes;
    }

    private void addNode(Node node, int defaultExpandLevel, int currentLevel) {
        mAllNodes.add(node);
        // Levels count from 1 at the roots: with defaultExpandLevel 1, roots are expanded and
        // level-2 nodes are not; with 0, nothing is expanded.
        if (defaultExpandLevel >= currentLevel) {
            node.setExpand(true);
        }
        for (Node child : node.getChildren()) {
            addNode(child, defaultExpandLevel, currentLevel + 1);
        }
    }

    private List<Node> filterVisibleNodes() {
        List<Node> result = new ArrayList<>();
        for (Node node : mAllNodes) {
            // Filtering keeps the depth-first order of mAllNodes, so positions in the visible list
            // follow the tree order.
            if (node.isRoot() || node.isParentExpand()) {
                result.add(node);
            }
        }
        return result;
    }

    /**
     * Returns the current visible list; each expand or collapse replaces it with a new list rather
     * than changing it in place, so callers should fetch it again afterwards.
     */
    public List<Node> getmNode() {
        return mNodes;
    }

    /**
     * 展开或收起某个节点
     */
    public void expandOrCollapse(int position) {
        Node node = mNodes.get(position);
        // The position indexes the visible list, not mAllNodes; nodes that report isLeaf are
        // ignored, so tapping them changes nothing.
        if (!node.isLeaf()) {
            node.setExpand(!node.isExpand());
            mNodes = filterVisibleNodes();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mNodes.size();
    }

    @Override
    public Object getItem(int position) {
        return mNodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getConvertView(mNodes.get(position), position, convertView, parent);
    }

    public abstract View getConvertView(Node node, int position, View convertView, ViewGroup parent);
}
