package com.pkmmte.circularimageview;

public final class R
{

    public R()
    {
    }

    public static final class attr
    {

        /**
         * Each value here also appears in styleable's arrays; keep the two classes in step.
         */
        public static final int border = 2130772000;
        public static final int border_color = 2130772001;
        public static final int border_width = 2130772002;
        public static final int circularImageViewStyle = 2130772008;
        public static final int selector = 2130772003;
        public static final int selector_color = 2130772004;
        public static final int selector_stroke_color = 2130772005;
        public static final int selector_stroke_width = 2130772006;
        public static final int shadow = 2130772007;

        public attr()
        {
        }
    }

    public static final class styleable
    {

        /**
         * The order of this array defines the indices below. Each index constant must equal the
         * position of its value; for example, index 3 holds attr.selector.
         */
        public static final int CircularImageView[] = {
            attr.border, attr.border_color, attr.border_width, attr.selector, attr.selector_color, attr.selector_stroke_color, attr.selector_stroke_width, attr.shadow
        };
        public static final int CircularImageView_border = 0;
        public static final int CircularImageView_border_color = 1;
        public static final int CircularImageView_border_width = 2;
        public static final int CircularImageView_selector = 3;
        public static final int CircularImageView_selector_color = 4;
        public static final int CircularImageView_selector_stroke_color = 5;
        public static final int CircularImageView_selector_stroke_width = 6;
        public static final int CircularImageView_shadow = 7;
        /**
         * A separate one-element array, so its only index is 0.
         */
        public static final int CustomCircularImageViewTheme[] = {
            attr.circularImageViewStyle
        };
        public static final int CustomCircularImageViewTheme_circularImageViewStyle = 0;

        public styleable()
        {
        }
    }
}
