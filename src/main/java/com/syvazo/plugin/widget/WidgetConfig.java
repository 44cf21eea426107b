package com.syvazo.plugin.widget;

/**
 * Which tools the widget offers and which kinds of plugin a task may target; read with Gson from
 * the assets file the builder names, or everything on when no file is given.
 */
public class WidgetConfig {
    public FuncSwitch funcSwitch = new FuncSwitch();
    public PlugSwitch plugSwitch = new PlugSwitch();

    public static class FuncSwitch {
        public boolean antiInterface = true;
        public boolean timeTask = true;
        public boolean aiFollow = true;
    }

    public static class PlugSwitch {
        public boolean smartPlugin = true;
        public boolean tuyaplugin = true;
        public boolean tuyaBulb = true;
    }
}
