// Stands in for Epic Fight's ClientAnimationProperties.
package yesman.epicfight.api.client.animation.property;

import yesman.epicfight.api.animation.property.AnimationProperty.StaticAnimationProperty;
import yesman.epicfight.api.client.animation.Layer;

public final class ClientAnimationProperties {
    public static final StaticAnimationProperty<Layer.LayerType> LAYER_TYPE = new StaticAnimationProperty<>();
    public static final StaticAnimationProperty<Layer.Priority> PRIORITY = new StaticAnimationProperty<>();
}
