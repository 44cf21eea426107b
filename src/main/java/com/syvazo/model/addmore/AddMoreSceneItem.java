/*
 * Holds what one scene entry shows: an image path, a title, a hint text and an integer resource id
 * for the icon left of the title, plus a mutable flag recording whether its animation has started.
 * Instances come from the four-argument constructor or the nested builder, whose chained setters
 * collect the same four values before createAddMoreSceneItem passes them on. The animation flag is
 * set only afterwards, through its setter.
 */
package com.syvazo.model.addmore;

public class AddMoreSceneItem{

    private String imagePath;

    private String sceneTittle;

    private String sceneHint;

    private int tittleLeftIconResId;

    /**
     * Neither the constructor nor the builder takes this value, so every new item starts with
     * false until setStartedAnimation is called.
     */
    private boolean startedAnimation;

    public AddMoreSceneItem(String imagePath, String sceneTittle, String sceneHint, int tittleLeftIconResId) {
        this.imagePath = imagePath;
        this.sceneTittle = sceneTittle;
        this.sceneHint = sceneHint;
        this.tittleLeftIconResId = tittleLeftIconResId;
    }


    /**
     * Any value left unset stays at its field default, null for the strings and 0 for the icon id,
     * and is passed through as such.
     */
    public static class AddMoreSceneItemBuilder {

        private String imagePath;
        private String sceneTittle;
        private String sceneHint;
        private int tittleLeftIconResId;

        public AddMoreSceneItemBuilder setImagePath(String imagePath) {
            this.imagePath = imagePath;
            return this;
        }


        public AddMoreSceneItemBuilder setSceneTittle(String sceneTittle) {
            this.sceneTittle = sceneTittle;
            return this;
        }

        public AddMoreSceneItemBuilder setSceneHint(String sceneHint) {
            this.sceneHint = sceneHint;
            return this;
        }

        public AddMoreSceneItemBuilder setTittleLeftIconResId(int tittleLeftIconResId) {
            this.tittleLeftIconResId = tittleLeftIconResId;
            return this;
        }

        /**
         * Each call makes a new item from the builder's current values, so one builder can produce
         * several items, and later setter calls do not affect items already created.
         */
        public AddMoreSceneItem createAddMoreSceneItem() {
            return new AddMoreSceneItem(imagePath,sceneTittle,sceneHint,tittleLeftIconResId);
        }
    }


    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getSceneTittle() {
        return sceneTittle;
    }

    public void setSceneTittle(String sceneTittle) {
        this.sceneTittle = sceneTittle;
    }

    public String getSceneHint() {
        return sceneHint;
    }

    public void setSceneHint(String sceneHint) {
        this.sceneHint = sceneHint;
    }

    public int getTittleLeftIconResId() {
        return tittleLeftIconResId;
    }

    public void setTittleLeftIconResId(int tittleLeftIconResId) {
        this.tittleLeftIconResId = tittleLeftIconResId;
    }

    public boolean isStartedAnimation() {
        return startedAnimation;
    }

    public void setStartedAnimation(boolean startedAnimation) {
        this.startedAnimation = startedAnimation;
    }

    @Override
    public String toString() {
        return "AddMoreSceneItem{" +
                "imagePath='" + imagePath + '\'' +
                ", sceneTittle='" + sceneTittle + '\'' +
                ", sceneHint='" + sceneHint + '\'' +
                ", tittleLeftIconResId=" + tittleLeftIconResId +
                ", startedAnimation=" + startedAnimation +
                '}';
    }
}
