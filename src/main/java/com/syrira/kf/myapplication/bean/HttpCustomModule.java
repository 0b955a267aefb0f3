/*
 * Wraps a list of modules. Each module carries an int id, a display name, a default order and
 * three flags: selected, cancelling allowed, and default module. The classes only store and return
 * values.
 */
package com.syrira.kf.myapplication.bean;

import java.util.List;

public class HttpCustomModule {
    private List<ModuleMapsBean> moduleMaps;

    public List<ModuleMapsBean> getModuleMaps() {
        return moduleMaps;
    }

    public void setModuleMaps(List<ModuleMapsBean> moduleMaps) {
        this.moduleMaps = moduleMaps;
    }

    public static class ModuleMapsBean {
        private int id;
        private String name;
        /**
         * Plain stored order value; nothing here sorts by it, so any ordering is up to the caller.
         */
        private int defaultOrder;
        private boolean isSelect;
        private boolean isAllowCancel;
        private boolean isDefault;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getDefaultOrder() {
            return defaultOrder;
        }

        public void setDefaultOrder(int defaultOrder) {
            this.defaultOrder = defaultOrder;
        }

        /**
         * Accessor names keep the field's is prefix (isIsSelect, setIsSelect), unlike
         * isDefault/setDefault below, so code or tools that find accessors by name must use these
         * exact forms.
         */
        public boolean isIsSelect() {
            return isSelect;
        }

        public void setIsSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }

        public boolean isIsAllowCancel() {
            return isAllowCancel;
        }

        public void setIsAllowCancel(boolean isAllowCancel) {
            this.isAllowCancel = isAllowCancel;
        }

        public boolean isDefault() {
            return isDefault;
        }

        public void setDefault(boolean isDefault) {
            this.isDefault = isDefault;
        }
    }
}
