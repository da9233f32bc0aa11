/*
 * Shows a radial picker over a private copy of the player's emote slots and, in edit mode, writes
 * changes into that copy until they are saved. showTab caches the six emotes of the shown tab in
 * current, and it is called after every change to the copy or the tab, so drawing, hovering and
 * clicking all read that cache. Each frame works out the hovered segment from the mouse. Each tick
 * then closes with that segment once the wheel key is up, so the hover from the last frame is what
 * plays. Clicks go first to widgets, then to the tab strip, then to the wheel.
 */
package net.tormenix.emotebackport.ported.gui.screen;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.tormenix.emotebackport.Backport;
import net.tormenix.emotebackport.Client;
import net.tormenix.emotebackport.EmoteCatalog;
import net.tormenix.emotebackport.EmoteRef;
import net.tormenix.emotebackport.PlayerSkin;
import net.tormenix.emotebackport.Sprites;
import net.tormenix.emotebackport.Text;
import net.tormenix.emotebackport.ported.emote.PlayerEmoteSlots;
import net.tormenix.emotebackport.ported.gui.widgets.EmoteList;
import net.tormenix.emotebackport.ported.gui.widgets.ModelPreviewer;
import net.tormenix.emotebackport.ported.gui.widgets.common.AnchoredWidget;

import yesman.epicfight.api.client.model.Meshes;
import yesman.epicfight.client.world.capabilites.entitypatch.player.LocalPlayerPatch;
import yesman.epicfight.gameasset.Armatures;

/**
 * The six slots of the current tab around the centre; releasing the wheel key, or clicking a slot,
 * plays the emote and closes. Edit turns it into an editor of the slots, saved with Done.
 */
public final class EmoteWheelScreen extends Screen {
    /**
     * Prefix joined with a short key in button(), so "edit" becomes this screen's translation key
     * for the Edit title.
     */
    private static final String KEY = "gui." + Backport.ID + ".";
    /**
     * SEGMENT_RADIUS places slot centres, INNER_RADIUS and OUTER_RADIUS bound the ring that
     * segmentAt accepts, and TAB_SIZE and TAB_TOP size and place the nine tab squares along the
     * top.
     */
    private static final int SEGMENT_RADIUS = 55, INNER_RADIUS = 20, OUTER_RADIUS = 85, TAB_SIZE = 20, TAB_TOP = 6;
    /**
     * Read only in m_7856_, to dress the preview in this player's skin.
     */
    private final LocalPlayerPatch patch;
    // A copy; the player's own slots change only when an edit is saved.
    private final PlayerEmoteSlots slots = new PlayerEmoteSlots();
    /**
     * Emotes of the shown tab's six slots, indexed like segments, with null for an empty slot;
     * showTab clears the array before filling it so no emote from another tab is left behind.
     */
    private final EmoteRef[] current = new EmoteRef[6];
    /**
     * A new one is made on every m_7856_ run, so hover and choose always preview on the latest
     * instance.
     */
    private ModelPreviewer preview;
    /**
     * hovered is the segment under the mouse at the last frame and selected is the slot picked for
     * editing, with -1 meaning none; selected is only assigned while editing and nothing resets
     * it, so Reset or a tab change keeps the same position picked.
     */
    private int tab, hovered = -1, selected = -1;
    /**
     * Once true it stays true until the screen closes, and while it is true the wheel ignores
     * hovering and the key's release.
     */
    private boolean editing;

    public EmoteWheelScreen(LocalPlayerPatch patch) {
        super(Text.tr(KEY + "emotes"));
        this.patch = patch;
        // Copied before showTab(0), so current starts from the first tab of the player's own
        // slots.
        this.slots.copyFrom(Client.slots());
        this.showTab(0);
    }

    @Override
    protected void m_7856_() {
        // The skin's model picks the mesh below: a slim skin gets Meshes.ALEX, any other gets
        // Meshes.BIPED.
        PlayerSkin skin = PlayerSkin.of(this.patch.getOriginal());
        // Added before any other widget, so it is the screen's first child, which ClientTest
        // relies on to read the preview.
        this.preview = this.m_142416_(new ModelPreviewer(this.f_96547_, 10, 110, 30, 30,
                AnchoredWidget.HorizontalAnchorType.LEFT_WIDTH, AnchoredWidget.VerticalAnchorType.TOP_BOTTOM,
                Armatures.BIPED, skin.model() == PlayerSkin.Model.SLIM ? Meshes.ALEX : Meshes.BIPED));
        this.preview.setTexture(skin.texture());
        // Anchors are resolved against a parent rectangle, so the preview is placed within the
        // whole screen.
        this.preview.relocate(new ScreenRectangle(0, 0, this.f_96543_, this.f_96544_));
        // Buttons sit 26 above the bottom edge: at a height of 270 their row starts at 244 and is
        // 20 tall, so ClientTest clicks at 254.
        int bottom = this.f_96544_ - 26;

        // Outside edit mode the only widgets are the preview and an 80-wide Edit button centred on
        // the screen, at x 200 to 280 on a 480-wide screen.
        if (!this.editing) {
            this.m_142416_(this.button("edit", this.f_96543_ / 2 - 40, bottom, 80, button -> {
                // Set before m_6575_ is called with the screen's own size, because the editor
                // widgets below are added only when editing is true.
                this.editing = true;
                this.m_6575_(this.f_96541_, this.f_96543_, this.f_96544_);
            }));
            return;
        }

        // Bounds go in as top, bottom, left, right: at 480 by 270 the list spans y 30 to 240 and x
        // 350 to 470, so its row 6 covers y 162 to 182.
        this.m_142416_(new EmoteList(EmoteCatalog.all(), this::choose)).setBounds(30, bottom - 4, this.f_96543_ - 130, this.f_96543_ - 10);
        // Four 78-wide buttons with 4-pixel gaps span 324 pixels, so starting 162 left of centre
        // centres them: at width 480 they cover x 78 to 402.
        int x = this.f_96543_ / 2 - 162;
        // reset clamps the count to between one and nine, as ServerTest shows, so pressing Add at
        // nine tabs or Remove at one leaves the count unchanged.
        this.m_142416_(this.button("add_tab", x, bottom, 78, button -> this.resize(this.slots.tabs() + 1)));
        this.m_142416_(this.button("remove_tab", x + 82, bottom, 78, button -> this.resize(this.slots.tabs() - 1)));
        this.m_142416_(this.button("reset", x + 164, bottom, 78, button -> {
            // Also returns to tab 0, while selected keeps its value.
            this.slots.resetDefault();
            this.showTab(0);
        }));
        this.m_142416_(this.button("done", x + 246, bottom, 78, button -> {
            // Saves before closing; ClientTest then finds the edit both in the player's persistent
            // data and in Client.slots().
            Client.saveSlots(this.slots);
            this.m_7379_();
        }));
    }

    private Button button(String key, int x, int y, int width, Button.OnPress onPress) {
        // Every button is 20 tall and takes its title from KEY plus the given key.
        return Button.m_253074_(Text.tr(KEY + key), onPress).m_252987_(x, y, width, 20).m_253136_();
    }

    private void showTab(int tab) {
        this.tab = tab;
        Arrays.fill(this.current, null);
        // listEmotes reports every slot of every tab, nulls included as ServerTest shows, so only
        // calls for the wanted page are kept.
        this.slots.listEmotes((page, index, emote) -> {
            if (page == tab) {
                this.current[index] = emote;
            }
        });
    }

    // The tabs that remain keep their emotes.
    private void resize(int tabs) {
        // Each slot is captured as a pending setEmote call before reset, so replaying them
        // afterwards puts back the emotes of the tabs that still exist.
        List<Runnable> restore = new ArrayList<>();
        this.slots.listEmotes((page, index, emote) -> restore.add(() -> this.slots.setEmote(page, index, emote)));
        this.slots.reset(tabs);
        restore.forEach(Runnable::run);
        // Keeps the shown tab unless it was removed: on tab 2 of three, removing a tab shows tab
        // 1.
        this.showTab(Math.min(this.tab, this.slots.tabs() - 1));
    }

    private void choose(EmoteRef emote) {
        // The picked emote is always previewed, but it is written only when a slot is selected,
        // and that needs an earlier click on the wheel in edit mode.
        this.preview(emote);

        if (this.selected >= 0) {
            this.slots.setEmote(this.tab, this.selected, emote);
            // Refreshing current makes the new emote's title appear in its segment on the next
            // frame.
            this.showTab(this.tab);
        }
    }

    private void preview(EmoteRef emote) {
        // Clears the preview's queue before adding the emote's animation, then moves the camera to
        // that emote's own transform.
        var camera = emote.value().previewCameraTransform();
        this.preview.clearAnimations();
        this.preview.addAnimationToPlay(emote.value().animation());
        this.preview.setCamera(camera.zoom(), camera.xRot(), camera.yRot(), camera.xMove(), camera.yMove());
    }

    private void hover(int segment) {
        // This runs every frame, so returning on an unchanged segment limits the sound and preview
        // to one per newly entered slot; ClientTest moves twice inside slot 1 and hears one sound.
        if (segment == this.hovered) {
            return;
        }

        this.hovered = segment;
        // An empty slot or a point off the ring still updates hovered without a sound or a new
        // preview, so a release there passes null to Client.play.
        if (segment >= 0 && this.current[segment] != null) {
            this.f_96541_.m_91106_().m_120367_(SimpleSoundInstance.m_119752_(Backport.HOVER_SOUND.get(), 1.0F));
            this.preview(this.current[segment]);
        }
    }

    // Segment 0 is at the top and the rest follow clockwise; -1 is off the wheel.
    private int segmentAt(double x, double y) {
        // The ring's centre is at half the width and at centerY(); on a 480 by 270 screen that is
        // (240, 141).
        double dx = x - this.f_96543_ / 2.0, dy = y - this.centerY(), distance = Math.hypot(dx, dy);
        // atan2 gives (-180, 180] degrees with 0 to the right and angles growing clockwise on
        // screen. Adding 480 (360 + 90 + 30) makes this positive, with 0 lying 30 degrees left of
        // the top, so each 60-degree slice is one index. Example: dx 47, dy -27 gives -29.9
        // degrees; adding 480 gives 450.1, which is 90.1 after mod 360 and 1 after dividing by 60.
        return distance < INNER_RADIUS || distance > OUTER_RADIUS ? -1 : (int) ((Math.toDegrees(Math.atan2(dy, dx)) + 480) % 360 / 60);
    }

    private int centerY() {
        // Six pixels below the middle: at a height of 270 the centre is at y 141, and the top
        // slot's centre at 141 - 55 = 86 is ClientTest's TOP_SLOT_Y.
        return this.f_96544_ / 2 + 6;
    }

    private int tabX(int tab) {
        // Nine 20-wide tabs with 2-pixel gaps span 196 pixels, so starting 98 left of centre
        // centres them; at width 480, tab 1 covers x 164 to 184.
        return this.f_96543_ / 2 - 98 + tab * (TAB_SIZE + 2);
    }

    private void close(int segment) {
        // A segment of -1 passes null to Client.play, and ClientTest shows that this plays
        // nothing.
        this.m_7379_();
        Client.play(segment >= 0 ? this.current[segment] : null);
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);
        // Hover is worked out while drawing, from this frame's mouse position, and is -1 while
        // editing, so editing brings no hover sounds or hover previews.
        this.hover(this.editing ? -1 : this.segmentAt(mouseX, mouseY));

        for (int i = 0; i < 9; i++) {
            // All nine tabs are drawn; those at or past slots.tabs() get the disabled sprite, and
            // the click handler skips them.
            String sprite = i >= this.slots.tabs() ? "numbered_tab_button_disabled" : i == this.tab ? "numbered_tab_button_highlighted" : "numbered_tab_button";
            Sprites.blit(graphics, sprite, this.tabX(i), TAB_TOP, TAB_SIZE, TAB_SIZE);
            graphics.m_280653_(this.f_96547_, Component.m_237113_(String.valueOf(i + 1)), this.tabX(i) + TAB_SIZE / 2, TAB_TOP + 6, 0xFFFFFF);
        }

        for (int i = 0; i < 6; i++) {
            // Segment i is centred at i * 60 - 90 degrees, so segment 0 points straight up,
            // matching segmentAt.
            double angle = Math.toRadians(i * 60 - 90);
            int x = this.f_96543_ / 2 + (int) Math.round(Math.cos(angle) * SEGMENT_RADIUS);
            int y = this.centerY() + (int) Math.round(Math.sin(angle) * SEGMENT_RADIUS);
            // In edit mode hovered is forced to -1, so there the highlight marks the selected
            // slot.
            String sprite = (i % 2 == 0 ? "emote_wheel_up" : "emote_wheel_down") + (i == this.hovered || i == this.selected ? "_highlighted" : "");
            // The 50 by 42 sprite is centred on the slot's point.
            Sprites.blit(graphics, sprite, x - 25, y - 21, 50, 42);

            if (this.current[i] != null) {
                graphics.m_280653_(this.f_96547_, Text.tr(this.current[i].value().title()), x, y - 4, 0xFFFFFF);
            }
        }

        // Widgets are drawn last, on top of the wheel.
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public void m_86600_() {
        this.preview.tick();

        // The key is polled every tick rather than waited on, so a release closes the screen
        // within one tick, using the hover from the last frame.
        if (!this.editing && !Client.isWheelHeld()) {
            this.close(this.hovered);
        }
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Widgets get the click first, so a press on Edit or on a list entry never reaches the tab
        // or wheel checks.
        if (super.m_6375_(mouseX, mouseY, button)) {
            return true;
        }

        // Only existing tabs are hit-tested; a click on a disabled tab falls through to segmentAt,
        // which returns -1 that far from the centre (over 115 pixels), so the click is ignored.
        for (int i = 0; i < this.slots.tabs(); i++) {
            if (mouseX >= this.tabX(i) && mouseX < this.tabX(i) + TAB_SIZE && mouseY >= TAB_TOP && mouseY < TAB_TOP + TAB_SIZE) {
                this.showTab(i);
                return true;
            }
        }

        int segment = this.segmentAt(mouseX, mouseY);
        if (segment < 0) {
            return false;
        }

        if (!this.editing) {
            // Outside edit mode a click plays the emote at once, with no key release needed.
            this.close(segment);
        } else {
            // In edit mode a click only picks and previews the slot; choose fills it later.
            this.selected = segment;
            if (this.current[segment] != null) {
                this.preview(this.current[segment]);
            }
        }
        return true;
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        if (!super.m_6050_(mouseX, mouseY, delta)) {
            // When no widget takes the scroll, one notch moves one tab and wraps around: scrolling
            // up (positive delta) on tab 0 of three gives floorMod(-1, 3) = 2, and a delta of 0
            // keeps the tab.
            this.showTab(Math.floorMod(this.tab - (int) Math.signum(delta), this.slots.tabs()));
        }
        return true;
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
