package app.model2;

public abstract class ModelTwo<T> {
}
