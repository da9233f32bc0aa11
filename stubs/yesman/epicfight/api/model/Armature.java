// Stands in for Epic Fight's Armature.
package yesman.epicfight.api.model;

public class Armature {}
