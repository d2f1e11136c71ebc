/*
 * Builds fixed sample values for the qrcodebooking models: one asset with full details, a
 * location, a message, an occupant, time blocks and one availability per status. Later values
 * reuse earlier ones, so they must stay declared after what they reference. The free availability
 * uses sampleOccupantUser and sampleTimeBlocks, and the blocked one uses sampleMessage.
 */
package com.daltavo.skedway.newapp.features.qrcodebooking.model

/**
 * Location and message are null on this asset, so sampleLocation and sampleMessage are separate
 * values that this asset does not use.
 */
val sampleAsset = Asset(
    id = 1,
    details = Details(
        name = "Sala Brazil",
        pictureUrl = "https://www.wetalkit.com.br/uploads/5-equipamentos-indispensaveis-para-a-sala-de-reunioes-ideal-4b08c559eafab3d56f2b9e65db300b9e1683901288.jpg",
        isFavorite = true,
        geoLocation = true,
        openTime = "",
        closingTime = "",
        availability = "08:30 - 23:50",
        capacity = 10,
        amenities = listOf(
            Amenity(1, "Amenity 1"),
            Amenity(2, "Amenity 2"),
            Amenity(3, "Amenity 3"),
            Amenity(4, "Amenity 4"),
            Amenity(5, "Amenity 5")
        ),
        minCapacity = 3,
        allowGuest = true
    ),
    location = null,
    message = null
)

val sampleLocation = Location(site = "Empresa Exemplo", building = "Campinas - SP", floor = "Mezanino")

val sampleMessage = Message(
    title = "Indisponível",
    description = "Ativo removido no sistema. Entre em contato com um gestor."
)

val sampleOccupantUser = OccupantUser(
    name = "Carlos Pereira",
    pictureUrl = "https://upload.wikimedia.org/wikipedia/commons/thumb/4/4c/Brad_Pitt_2019_by_Glenn_Francis.jpg/1200px-Brad_Pitt_2019_by_Glenn_Francis.jpg",
    email = "carlos.pereira@mail.example"
)



/**
 * Each time block here sets only a label, and its start and end dates are left blank.
 */
val sampleTimeBlockAllDay = TimeBlock(label = "Dia Todo", startDate = "", endDate = "")
val sampleTimeBlock30 = TimeBlock(label = "30 min", startDate = "", endDate = "")
val sampleTimeBlock60 = TimeBlock(label = "1h", startDate = "", endDate = "")
val sampleTimeBlock120 = TimeBlock(label = "2h", startDate = "", endDate = "")

/**
 * The all-day list holds one block, while sampleTimeBlocks holds three.
 */
val sampleTimeBlockAllDayList = listOf(sampleTimeBlockAllDay)
val sampleTimeBlocks = listOf(sampleTimeBlock30, sampleTimeBlock60, sampleTimeBlock120)


// Um exemplo de AssetAvailability para cada estado

val sampleAssetAvailabilityFree = AssetAvailability(status = "free", occupantUser = sampleOccupantUser, message = null, timeBlocks = sampleTimeBlocks)
/**
 * The busy sample keeps an occupant but has no time blocks; the blocked sample drops the occupant
 * and carries sampleMessage instead.
 */
val sampleAssetAvailabilityBusy = AssetAvailability(status = "busy", occupantUser = sampleOccupantUser, message = null, timeBlocks = null)
val sampleAssetAvailabilityBlocked = AssetAvailability(status = "blocked", occupantUser = null, message = sampleMessage, timeBlocks = null)
