/*
 * Checks that resources exist on the class path for each mod block and item. Blockstates are
 * followed through variant models, item models through parents, textures and overrides, and armour
 * items must also have both texture layers. Ids in the game's own namespace are skipped, and the
 * shield model must have one override per stage.
 */
package garlenix.boys_supes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import garlenix.boys_supes.item.SoldierBoyShieldItem;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ArmorItem;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

/** M: the files the game looks up for each block, item and worn armour material are on the classpath. */
class ResourcesTest extends GameTest {

    /** "ns:name" to assets/ns/<folder>/name<ext>; null for the game's own (minecraft:) files, which are not in this jar. */
    private static String file(String id, String folder, String ext) {
        ResourceLocation rl = new ResourceLocation(id);
        // Example: "the_boys_supes:block/x" with "models/" and ".json" gives
        // "assets/the_boys_supes/models/block/x.json". An id with no namespace resolves to
        // minecraft and gives null.
        return rl.m_135827_().equals("minecraft") ? null : "assets/" + rl.m_135827_() + "/" + folder + rl.m_135815_() + ext;
    }

    private static void assertPresent(String file) {
        // A null name passes, so references to the game's own files need nothing on the class
        // path.
        if (file != null) assertNotNull(ResourcesTest.class.getClassLoader().getResource(file), "missing " + file);
    }

    private static JsonObject json(String file) {
        assertPresent(file);
        try (InputStream in = ResourcesTest.class.getClassLoader().getResourceAsStream(file)) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** A model, then its parent, textures and override models, in turn. */
    private static void checkModel(String id) {
        String file = file(id, "models/", ".json");
        if (file == null) return;
        // json asserts that the file is present before parsing it, so a missing model fails with
        // its own file name.
        JsonObject model = json(file);
        // Recursion follows the parent chain until it reaches an id in the minecraft namespace,
        // for which file returns null.
        if (model.has("parent")) checkModel(model.get("parent").getAsString());
        // Values starting with "#" point to another texture key of the model, not to a file, so
        // they are not checked.
        if (model.has("textures")) model.getAsJsonObject("textures").entrySet().stream()
                .map(t -> t.getValue().getAsString()).filter(t -> !t.startsWith("#"))
                .forEach(t -> assertPresent(file(t, "textures/", ".png")));
        if (model.has("overrides")) model.getAsJsonArray("overrides")
                .forEach(o -> checkModel(o.getAsJsonObject().get("model").getAsString()));
    }

    @Test
    void everyBlockItemAndArmourMaterialHasItsFiles() {
        // Each mod block needs a blockstate with a "variants" object, and each variant's "model"
        // is checked in turn.
        ForgeRegistries.BLOCKS.getKeys().stream().filter(k -> k.m_135827_().equals(BoysSupesMod.MODID)).forEach(k ->
                json(file(k.toString(), "blockstates/", ".json")).getAsJsonObject("variants").entrySet()
                        .forEach(v -> checkModel(v.getValue().getAsJsonObject().get("model").getAsString())));
        ForgeRegistries.ITEMS.getKeys().stream().filter(k -> k.m_135827_().equals(BoysSupesMod.MODID)).forEach(k -> {
            // The item model id is built as ns:item/name from the registry key.
            checkModel(k.m_135827_() + ":item/" + k.m_135815_());
            if (ForgeRegistries.ITEMS.getValue(k) instanceof ArmorItem armour) {
                // The material string gives the armour texture names: "the_boys_supes:m" is
                // checked as assets/the_boys_supes/textures/models/armor/m_layer_1.png and
                // m_layer_2.png.
                String material = armour.m_40401_().m_6082_();
                assertPresent(file(material + "_layer_1", "textures/models/armor/", ".png"));
                assertPresent(file(material + "_layer_2", "textures/models/armor/", ".png"));
            }
        });
        // One override per damage stage of the shield.
        assertEquals(SoldierBoyShieldItem.MAX_STAGE,
                json(file("the_boys_supes:item/soldier_boy_shield", "models/", ".json")).getAsJsonArray("overrides").size());
    }
}
