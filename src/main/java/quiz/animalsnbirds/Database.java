/*
 * Holds the quiz content as pairs of parallel arrays: a String array of names (a prefix) and an
 * int array of drawable resource IDs (q prefix), where index i of one belongs with index i of the
 * other. A level screen such as Blevel3 pairs ablev3[i] with qblev3[i] into one entry, shuffles
 * the entries, and takes both the correct answer and three wrong answers from that same list. The
 * fields are package-private instance fields, not static, so each new Database() builds fresh
 * copies of every array.
 */
package quiz.animalsnbirds;

/**
 * The quiz data. Each level has a names array (a*) and a pictures array (q*) that the screens
 * read at the same index, so entry i of one belongs to entry i of the other.
 */
public class Database {

    /**
     * Each name is used in two ways: as the text of an answer button and as the key that decides
     * whether an answer is right, compared ignoring case. Keep names unique within one array, even
     * ignoring case. Otherwise a wrong option drawn from the same list could show a label that
     * also counts as correct, and a hint would highlight only the first matching button.
     */
    String[] aalev1 = {
            "Lion", "Tiger", "Elephant", "Giraffe", "Zebra", "Monkey", "Horse", "Cow",
            "Dog", "Cat", "Rabbit", "Bear", "Camel", "Deer", "Fox", "Wolf", "Goat", "Sheep",
            "Pig", "Kangaroo", "Donkey", "Squirrel"
    };
    /**
     * Resource IDs must stay in the same order as aalev1. If an entry is inserted, removed or
     * moved in only one array of the pair, every later picture shifts onto the wrong name. Both
     * arrays hold 22 entries.
     */
    int[] qalev1 = {
            R.drawable.lion, R.drawable.tiger, R.drawable.elephant, R.drawable.giraffe,
            R.drawable.zebra, R.drawable.monkey, R.drawable.horse, R.drawable.cow,
            R.drawable.dog, R.drawable.cat, R.drawable.rabbit, R.drawable.bear,
            R.drawable.camel, R.drawable.deer, R.drawable.fox, R.drawable.wolf,
            R.drawable.goat, R.drawable.sheep, R.drawable.pig, R.drawable.kangaroo,
            R.drawable.donkey, R.drawable.squirrel
    };

    /**
     * Multi-word names such as "Polar Bear" work because the whole label is compared. The button
     * shows exactly the string stored here.
     */
    String[] aalev2 = {
            "Cheetah", "Leopard", "Rhinoceros", "Hippopotamus", "Gorilla", "Chimpanzee",
            "Panda", "Koala", "Polar Bear", "Crocodile", "Snake", "Tortoise", "Frog",
            "Buffalo", "Bison", "Moose", "Hedgehog", "Mouse", "Bat", "Otter", "Beaver",
            "Raccoon"
    };
    /**
     * polar_bear is linked to "Polar Bear" only by its position in the array. Resource names and
     * display names never need to match in spelling.
     */
    int[] qalev2 = {
            R.drawable.cheetah, R.drawable.leopard, R.drawable.rhinoceros,
            R.drawable.hippopotamus, R.drawable.gorilla, R.drawable.chimpanzee,
            R.drawable.panda, R.drawable.koala, R.drawable.polar_bear, R.drawable.crocodile,
            R.drawable.snake, R.drawable.tortoise, R.drawable.frog, R.drawable.buffalo,
            R.drawable.bison, R.drawable.moose, R.drawable.hedgehog, R.drawable.mouse,
            R.drawable.bat, R.drawable.otter, R.drawable.beaver, R.drawable.raccoon
    };

    String[] aalev3 = {
            "Jaguar", "Hyena", "Lynx", "Cougar", "Orangutan", "Sloth", "Armadillo",
            "Anteater", "Porcupine", "Skunk", "Badger", "Walrus", "Seal", "Dolphin",
            "Whale", "Alligator", "Chameleon", "Iguana", "Lizard", "Yak", "Llama", "Alpaca"
    };
    int[] qalev3 = {
            R.drawable.jaguar, R.drawable.hyena, R.drawable.lynx, R.drawable.cougar,
            R.drawable.orangutan, R.drawable.sloth, R.drawable.armadillo,
            R.drawable.anteater, R.drawable.porcupine, R.drawable.skunk, R.drawable.badger,
            R.drawable.walrus, R.drawable.seal, R.drawable.dolphin, R.drawable.whale,
            R.drawable.alligator, R.drawable.chameleon, R.drawable.iguana,
            R.drawable.lizard, R.drawable.yak, R.drawable.llama, R.drawable.alpaca
    };

    /**
     * Names with spaces, such as "Guinea Pig" and "Komodo Dragon", are stored as single strings.
     * They are never split.
     */
    String[] aalev4 = {
            "Antelope", "Gazelle", "Impala", "Wildebeest", "Warthog", "Meerkat", "Mongoose",
            "Lemur", "Baboon", "Gibbon", "Reindeer", "Elk", "Hamster", "Guinea Pig",
            "Chinchilla", "Ferret", "Weasel", "Mole", "Komodo Dragon", "Gecko",
            "Salamander", "Toad"
    };
    int[] qalev4 = {
            R.drawable.antelope, R.drawable.gazelle, R.drawable.impala,
            R.drawable.wildebeest, R.drawable.warthog, R.drawable.meerkat,
            R.drawable.mongoose, R.drawable.lemur, R.drawable.baboon, R.drawable.gibbon,
            R.drawable.reindeer, R.drawable.elk, R.drawable.hamster, R.drawable.guinea_pig,
            R.drawable.chinchilla, R.drawable.ferret, R.drawable.weasel, R.drawable.mole,
            R.drawable.komodo_dragon, R.drawable.gecko, R.drawable.salamander,
            R.drawable.toad
    };

    /**
     * Adding a name here without adding a picture at the same index in qalev5 leaves the pair out
     * of step from that index onward.
     */
    String[] aalev5 = {
            "Okapi", "Tapir", "Aardvark", "Pangolin", "Platypus", "Echidna", "Wombat",
            "Wallaby", "Tasmanian Devil", "Red Panda", "Snow Leopard", "Ocelot", "Serval",
            "Caracal", "Jackal", "Dingo", "Hartebeest", "Ibex", "Musk Ox", "Capybara",
            "Chipmunk", "Sea Lion"
    };
    int[] qalev5 = {
            R.drawable.okapi, R.drawable.tapir, R.drawable.aardvark, R.drawable.pangolin,
            R.drawable.platypus, R.drawable.echidna, R.drawable.wombat, R.drawable.wallaby,
            R.drawable.tasmanian_devil, R.drawable.red_panda, R.drawable.snow_leopard,
            R.drawable.ocelot, R.drawable.serval, R.drawable.caracal, R.drawable.jackal,
            R.drawable.dingo, R.drawable.hartebeest, R.drawable.ibex, R.drawable.musk_ox,
            R.drawable.capybara, R.drawable.chipmunk, R.drawable.sea_lion
    };

    /**
     * The bird arrays hold 11 entries each, half as many as the 22 in each animal level.
     */
    String[] ablev1 = {
            "Sparrow", "Crow", "Parrot", "Pigeon", "Peacock", "Eagle", "Owl", "Duck", "Hen",
            "Swan", "Ostrich"
    };
    int[] qblev1 = {
            R.drawable.sparrow, R.drawable.crow, R.drawable.parrot, R.drawable.pigeon,
            R.drawable.peacock, R.drawable.eagle, R.drawable.owl, R.drawable.duck,
            R.drawable.hen, R.drawable.swan, R.drawable.ostrich
    };

    String[] ablev2 = {
            "Flamingo", "Penguin", "Pelican", "Kingfisher", "Woodpecker", "Hummingbird",
            "Crane", "Stork", "Vulture", "Falcon", "Hawk"
    };
    int[] qblev2 = {
            R.drawable.flamingo, R.drawable.penguin, R.drawable.pelican,
            R.drawable.kingfisher, R.drawable.woodpecker, R.drawable.hummingbird,
            R.drawable.crane, R.drawable.stork, R.drawable.vulture, R.drawable.falcon,
            R.drawable.hawk
    };

    /**
     * Blevel3 reads this array as its name source and loops to its length. With 11 entries, a
     * perfect run there scores 110 points and earns 55 coins, at 10 points and 5 coins per right
     * answer.
     */
    String[] ablev3 = {
            "Heron", "Toucan", "Macaw", "Cockatoo", "Robin", "Seagull", "Goose", "Turkey",
            "Quail", "Magpie", "Myna"
    };
    /**
     * Blevel3 indexes this array with the same i that it uses for ablev3, up to ablev3.length.
     * This array must therefore be at least as long as ablev3, or that loop throws
     * ArrayIndexOutOfBoundsException. Both arrays hold 11 entries.
     */
    int[] qblev3 = {
            R.drawable.heron, R.drawable.toucan, R.drawable.macaw, R.drawable.cockatoo,
            R.drawable.robin, R.drawable.seagull, R.drawable.goose, R.drawable.turkey,
            R.drawable.quail, R.drawable.magpie, R.drawable.myna
    };

    String[] ablev4 = {
            "Albatross", "Kiwi", "Emu", "Cassowary", "Puffin", "Hornbill", "Nightingale",
            "Cuckoo", "Skylark", "Bulbul", "Kite"
    };
    int[] qblev4 = {
            R.drawable.albatross, R.drawable.kiwi, R.drawable.emu, R.drawable.cassowary,
            R.drawable.puffin, R.drawable.hornbill, R.drawable.nightingale,
            R.drawable.cuckoo, R.drawable.skylark, R.drawable.bulbul, R.drawable.kite
    };

    String[] ablev5 = {
            "Lovebird", "Canary", "Finch", "Blue Jay", "Cardinal", "Oriole", "Partridge",
            "Pheasant", "Hoopoe", "Egret", "Ibis"
    };
    int[] qblev5 = {
            R.drawable.lovebird, R.drawable.canary, R.drawable.finch, R.drawable.blue_jay,
            R.drawable.cardinal, R.drawable.oriole, R.drawable.partridge,
            R.drawable.pheasant, R.drawable.hoopoe, R.drawable.egret, R.drawable.ibis
    };

    /**
     * A question built the way Blevel3 builds one picks three distinct wrong indexes besides the
     * correct one. Any array used like that needs at least four entries, or the picking loop never
     * ends.
     */
    String[] ailev = {
            "Ant", "Bee", "Butterfly", "Moth", "Dragonfly", "Grasshopper", "Cricket",
            "Ladybird", "Beetle", "Mosquito", "Housefly", "Cockroach", "Termite", "Wasp",
            "Firefly", "Praying Mantis", "Cicada", "Stick Insect", "Flea", "Aphid"
    };
    int[] qilev = {
            R.drawable.ant, R.drawable.bee, R.drawable.butterfly, R.drawable.moth,
            R.drawable.dragonfly, R.drawable.grasshopper, R.drawable.cricket,
            R.drawable.ladybird, R.drawable.beetle, R.drawable.mosquito,
            R.drawable.housefly, R.drawable.cockroach, R.drawable.termite, R.drawable.wasp,
            R.drawable.firefly, R.drawable.praying_mantis, R.drawable.cicada,
            R.drawable.stick_insect, R.drawable.flea, R.drawable.aphid
    };

    String[] aflev = {
            "Goldfish", "Salmon", "Tuna", "Shark", "Catfish", "Clownfish", "Swordfish",
            "Angelfish", "Pufferfish", "Eel", "Stingray", "Carp", "Trout", "Cod", "Sardine",
            "Piranha", "Barracuda", "Seahorse", "Guppy", "Mackerel", "Anchovy"
    };
    /**
     * Holds 21 IDs, matching the 21 names in aflev one for one.
     */
    int[] qflev = {
            R.drawable.goldfish, R.drawable.salmon, R.drawable.tuna, R.drawable.shark,
            R.drawable.catfish, R.drawable.clownfish, R.drawable.swordfish,
            R.drawable.angelfish, R.drawable.pufferfish, R.drawable.eel,
            R.drawable.stingray, R.drawable.carp, R.drawable.trout, R.drawable.cod,
            R.drawable.sardine, R.drawable.piranha, R.drawable.barracuda,
            R.drawable.seahorse, R.drawable.guppy, R.drawable.mackerel, R.drawable.anchovy
    };
}
