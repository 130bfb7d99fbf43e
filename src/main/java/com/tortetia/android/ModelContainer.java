/*
 * Groups nested model classes; Dimensions only serves as a namespace for Size, which holds a width
 * and a height that start at 0 and are set and read through plain accessors.
 */
package com.tortetia.android;

/***
 * 模型容器，作为内部类的主体
 */
public class ModelContainer {

    public static class Dimensions {
        public static class Size {
            private int width;
            private int height;

            public final int getWidth() {
                return width;
            }

            public final void setWidth(int width) {
                this.width = width;
            }

            public final int getHeight() {
                return height;
            }

            public final void setHeight(int height) {
                this.height = height;
            }
        }
    }

}
