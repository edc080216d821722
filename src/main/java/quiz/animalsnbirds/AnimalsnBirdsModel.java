package quiz.animalsnbirds;

/**
 * One quiz entry: the name shown on an answer button and the picture shown for it.
 */
public class AnimalsnBirdsModel {
    private String name;
    private int image;

    public AnimalsnBirdsModel(String name, int image) {
        this.name = name;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public int getImage() {
        return image;
    }
}
