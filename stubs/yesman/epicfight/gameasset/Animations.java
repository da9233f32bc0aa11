// Stands in for Epic Fight's Animations.
package yesman.epicfight.gameasset;

public final class Animations {
    public enum ReusableSources { SET_TOOLS_BACK, REVERT_TO_HANDS }
}
