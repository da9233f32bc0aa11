// Stands in for Epic Fight's AnimatorControlPacket actions.
package yesman.epicfight.network.common;

public interface AnimatorControlPacket {
    enum Action { PLAY }
}
