package com.calvofen.jesus.orm;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;
import io.objectbox.model.EntityFlags;
import io.objectbox.model.PropertyFlags;
import io.objectbox.model.PropertyType;

/**
 * Builds the data model of this app's entities and a store builder for it.
 */
public class MyObjectBox {

    /**
     * Builds the model bytes: the last entity, index and relation id/uid pairs, then both
     * entities, and finally build() closes out the flat buffer and returns its bytes.
     */
    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // The last entity id 10 and this uid are the same pair set in buildEntityUserProperty, the
        // highest entity id built below. Keep them in step when an entity is added.
        modelBuilder.lastEntityId(10, 2257841668379497662L);
        // The last index and last relation pairs are zero.
        modelBuilder.lastIndexId(0, 0L);
        modelBuilder.lastRelationId(0, 0L);
        buildEntityMyArt(modelBuilder);
        buildEntityUserProperty(modelBuilder);
        return modelBuilder.build();
    }

    /**
     * Property ids run from 1 to 13, but not in the order they are declared: date is 10 and like
     * is 11. The last property pair is flag's id 13 and its uid, which is the highest property
     * id here. Entity id 9 must stay unique within the model.
     */
    private static void buildEntityMyArt(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("MyArt");
        entityBuilder.id(9, 519982848178162779L).lastPropertyId(13, 5292831877605301959L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        entityBuilder.property("id", PropertyType.Long).id(1, 8608260666984698919L).flags(PropertyFlags.ID);
        entityBuilder.property("percent", PropertyType.Int).id(2, 7146010960466995571L);
        entityBuilder.property("pic_version", PropertyType.String).id(3, 7304872568727482903L);
        entityBuilder.property("status", PropertyType.String).id(4, 5384871928202027347L);
        entityBuilder.property("itemId", PropertyType.String).id(5, 9013287958866784733L);
        entityBuilder.property("filledIds", PropertyType.String).id(6, 7363920401653473963L);
        entityBuilder.property("pickColor", PropertyType.String).id(7, 3591395483372659785L);
        entityBuilder.property("allSortColor", PropertyType.String).id(8, 1437207562449385062L);
        entityBuilder.property("savePath", PropertyType.String).id(9, 5071237771112054635L);
        entityBuilder.property("like", PropertyType.Bool).id(11, 103293998132237902L);
        entityBuilder.property("date", PropertyType.Long).id(10, 4999179831650026344L);
        entityBuilder.property("xtag", PropertyType.String).id(12, 9138783975946975972L);
        entityBuilder.property("flag", PropertyType.String).id(13, 5292831877605301959L);
        entityBuilder.entityDone();
    }

    /**
     * Property ids run from 1 to 7. videoToken is declared second but holds id 7, and the last property
     * pair is that id and its uid. The entity pair of 10 and its uid is repeated in
     * getModel.
     */
    private static void buildEntityUserProperty(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("UserProperty");
        entityBuilder.id(10, 2257841668379497662L).lastPropertyId(7, 8898695832175782609L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        entityBuilder.property("id", PropertyType.Long).id(1, 974240694180826156L).flags(PropertyFlags.ID);
        entityBuilder.property("videoToken", PropertyType.Int).id(7, 8898695832175782609L);
        entityBuilder.property("hint", PropertyType.Int).id(2, 4676099308378317676L);
        entityBuilder.property("bucket", PropertyType.Int).id(3, 4922778607304374868L);
        entityBuilder.property("diamond", PropertyType.Int).id(4, 6058756389589727774L);
        entityBuilder.property("gold", PropertyType.Int).id(5, 8545215636685547892L);
        entityBuilder.property("vip", PropertyType.Int).id(6, 4671814767955160617L);
        entityBuilder.entityDone();
    }

    /**
     * MyArt_ and UserProperty_ name the same two entities that getModel builds. An entity added to
     * the model also needs its class added to this list.
     */
    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());

        builder.entity(MyArt_.__INSTANCE);
        builder.entity(UserProperty_.__INSTANCE);
        
        return builder;
    }

}
