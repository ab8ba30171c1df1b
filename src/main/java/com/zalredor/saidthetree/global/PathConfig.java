/*
 * Relative directory names under a common TreeTalk folder, joined with the platform separator, so
 * lyricsDir is TreeTalk/lyrics on Android. They carry no root and need a base directory before
 * use.
 */
package com.zalredor.saidthetree.global;

import java.io.File;

public class PathConfig {
    public static final String lyricsDir = "TreeTalk" + File.separator + "lyrics";
    public static final String poemsDir = "TreeTalk" + File.separator + "poems";
    public static final String bgPoemsDir = "TreeTalk" + File.separator + "bgpoems";
    public static final String pcmDir = "TreeTalk" + File.separator + "pcms";
    public static final String detailsDir = "TreeTalk" + File.separator + "details";
    public static final String packageDir = "TreeTalk" + File.separator + "package";
    /**
     * Mutable and shared across the process, starting at -1.
     */
    public static int defaultIndex = -1;
}
