// Stands in for Epic Fight's SkinnedMesh.
package yesman.epicfight.api.client.model;

public class SkinnedMesh {}
