/*
 * Holds a plugin type number and a flag saying whether the item may be added. It is built either
 * through the two-argument constructor or through the nested builder, whose setters return the
 * builder so calls can be chained before createAddMorePluginItem.
 */
package com.syvazo.model.addmore;

public class AddMorePluginItem{

    private int pluginType;

    private boolean canAdd;


    public AddMorePluginItem(int pluginType,boolean canAdd) {
        this.pluginType = pluginType;
        this.canAdd = canAdd;
    }


    public static class AddMorePluginItemBuilder {

        private int pluginType;

        /**
         * Defaults to true, so a builder whose setCanAdd is never called yields an addable item,
         * whereas the constructor needs the flag passed explicitly.
         */
        private boolean canAdd = true;



        public AddMorePluginItemBuilder setPluginType(int pluginType) {
            this.pluginType = pluginType;
            return this;
        }


        public AddMorePluginItemBuilder setCanAdd(boolean canAdd) {
            this.canAdd = canAdd;
            return this;
        }

        public AddMorePluginItem createAddMorePluginItem() {
            return new AddMorePluginItem(pluginType,canAdd);
        }
    }

    @Override
    public String toString() {
        // Prints only pluginType; canAdd does not appear in the text.
        return "AddMorePluginItem{" +
                "pluginType=" + pluginType +
                '}';
    }


    public int getPluginType() {
        return pluginType;
    }

    public void setPluginType(int pluginType) {
        this.pluginType = pluginType;
    }

    public boolean isCanAdd() {
        return canAdd;
    }

    public void setCanAdd(boolean canAdd) {
        this.canAdd = canAdd;
    }
}
