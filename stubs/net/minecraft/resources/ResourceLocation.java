// Stands in for Minecraft's ResourceLocation.
package net.minecraft.resources;

public record ResourceLocation(String m_135827_, String m_135815_) implements Comparable<ResourceLocation> {
    public ResourceLocation {
        if (!m_135827_.matches("[a-z0-9_.-]+") || !m_135815_.matches("[a-z0-9_./-]+")) {
            // Minecraft throws ResourceLocationException instead.
            throw new IllegalArgumentException("Non [a-z0-9_.-] character in location: " + m_135827_ + ":" + m_135815_);
        }
    }
    /** One-part ids take the namespace minecraft. */
    public ResourceLocation(String id) {
        // A leading colon gives an empty namespace that throws, whereas Minecraft uses minecraft.
        this(id.contains(":") ? id.substring(0, id.indexOf(':')) : "minecraft", id.substring(id.indexOf(':') + 1));
    }
    public int compareTo(ResourceLocation other) {
        int order = m_135815_.compareTo(other.m_135815_);
        return order != 0 ? order : m_135827_.compareTo(other.m_135827_);
    }
    @Override
    public String toString() { return m_135827_ + ":" + m_135815_; }
}
