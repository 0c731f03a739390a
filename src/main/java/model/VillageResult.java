package model;

/**
 * Answer of the village list call, which the app never makes: only the type, no members.
 */
public class VillageResult {
}
