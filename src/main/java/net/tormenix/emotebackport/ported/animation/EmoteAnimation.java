/*
 * Subclass of Epic Fight's StaticAnimation whose constructors pass their arguments straight
 * through. The forms that take no repeatPlay flag pass false.
 */
package net.tormenix.emotebackport.ported.animation;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.api.model.Armature;

/**
 * Adds no state or overrides, so it differs from StaticAnimation only in type, which
 * ImportedAnimation extends.
 */
public class EmoteAnimation extends StaticAnimation {
	public EmoteAnimation(AnimationManager.AnimationAccessor<? extends EmoteAnimation> accessor, AssetAccessor<? extends Armature> armature) {
		super(false, accessor, armature);
	}
	
	public EmoteAnimation(float convertTime, AnimationManager.AnimationAccessor<? extends EmoteAnimation> accessor, AssetAccessor<? extends Armature> armature) {
		super(convertTime, false, accessor, armature);
	}
	
	public EmoteAnimation(boolean repeatPlay, AnimationManager.AnimationAccessor<? extends EmoteAnimation> accessor, AssetAccessor<? extends Armature> armature) {
		super(repeatPlay, accessor, armature);
	}
	
	public EmoteAnimation(float convertTime, boolean repeatPlay, AnimationManager.AnimationAccessor<? extends EmoteAnimation> accessor, AssetAccessor<? extends Armature> armature) {
		super(convertTime, repeatPlay, accessor, armature);
	}
	
	/**
	 * Identifies the animation by a path string instead of an accessor.
	 */
	public EmoteAnimation(float convertTime, boolean repeatPlay, String path, AssetAccessor<? extends Armature> armature) {
		super(convertTime, repeatPlay, path, armature);
	}
}
