package app.click.fragment;

import e.d.c_2;

/**
 * Declares no members. One shared instance serves every caller.
 */
public final class EmptyCallback implements c_2 {
    public static final EmptyCallback INSTANCE = new EmptyCallback();
}
