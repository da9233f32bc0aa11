// Stands in for Minecraft's Window.
package com.mojang.blaze3d.platform;

public final class Window {
    public final int width = 480, height = 270;
    public long m_85439_() { return 1L; }
}
