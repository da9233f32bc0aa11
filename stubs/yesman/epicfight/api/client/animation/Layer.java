// Stands in for Epic Fight's animation Layer types and priorities.
package yesman.epicfight.api.client.animation;

public final class Layer {
    public enum LayerType { BASE_LAYER }
    public enum Priority { HIGHEST }
}
