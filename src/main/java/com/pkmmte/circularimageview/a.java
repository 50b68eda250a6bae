package com.pkmmte.circularimageview;

public final class a
{

    /**
     * Has no members.
     */
    public a()
    {
    }
}
