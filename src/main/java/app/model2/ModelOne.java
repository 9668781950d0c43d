package app.model2;

public abstract class ModelOne<T>{
}
